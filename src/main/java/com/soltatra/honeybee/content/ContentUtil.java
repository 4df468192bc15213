/*
 * Declares an empty utility class with no members.
 */
package com.soltatra.honeybee.content;

public class ContentUtil {

}
