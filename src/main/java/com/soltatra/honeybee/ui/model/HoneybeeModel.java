/*
 * Marker interface for models, parameterized by a request payload type.
 */
package com.soltatra.honeybee.ui.model;

import com.soltatra.honeybee.ui.controller.RequestInfo;

public interface HoneybeeModel<I extends RequestInfo>
{

}
