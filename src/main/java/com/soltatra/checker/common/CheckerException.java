/*
 * Checker-specific exception built on SpaceException. Every constructor hands its arguments
 * unchanged to the matching superclass constructor. The static block registers this class's
 * standard resources with the ResourceManager singleton once, when the class is initialized.
 */
package com.soltatra.checker.common;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.space.core.SpaceException;

public class CheckerException extends SpaceException {

    static {
        ResourceManager.getInstance().addStandardResources(CheckerException.class);
    }
    
    public CheckerException(Throwable cause, String key, Object[] args) {
        super(cause, key, args);
    }

    public CheckerException(Throwable cause) {
        super(cause);
    }

    public CheckerException(String s, Throwable cause) {
        super(s, cause);
    }

    public CheckerException(String key, Object[] args) {
        super(key, args);
    }

    public CheckerException(String key, Object[] args, boolean printStackTrace) {
        super(key, args, printStackTrace);
    }

    public CheckerException(String key) {
        super(key);
    }

}
