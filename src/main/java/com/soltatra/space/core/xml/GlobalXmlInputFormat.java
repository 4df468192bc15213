/*
 * Provides one eagerly created XML input format that every caller shares through getInstance.
 */
package com.soltatra.space.core.xml;

import com.soltatra.checker.accessor.SshAccessor;
import com.soltatra.checker.app.PolicyTester;
import com.soltatra.common.util.xml.AbstractXmlInputFormat;
import com.soltatra.space.core.conditional.xml.ConditionalXmlPersistence;

public class GlobalXmlInputFormat extends AbstractXmlInputFormat {
    private static final GlobalXmlInputFormat sm_instance = new GlobalXmlInputFormat();
    
    private GlobalXmlInputFormat()
    {
        // These installs run once, while the class initialises, because the private constructor is
        // called only by the static field.
        ConditionalXmlPersistence.install(this);
        PolicyTester.install(this);
        SshAccessor.install(this);
    }

    public static GlobalXmlInputFormat getInstance() {
    	return sm_instance;
    }

}
