/*
 * Marker interface that bounds the payload types requests carry to the controller.
 */
package com.soltatra.honeybee.ui.controller;

public interface RequestInfo
{

}
