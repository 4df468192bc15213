/*
 * Stand-in for MindTerm's SSH-1 settings holder (MindTerm is served by no registry): the
 * connection properties and the interactor that receives the events.
 */
package com.mindbright.ssh;

import java.util.Properties;

public class SSHPropertyHandler {
    private final Properties m_properties;
    private SSHInteractorAdapter m_interactor;

    public SSHPropertyHandler(Properties properties, boolean save) {
        m_properties = properties;
    }

    public String getProperty(String name) {
        return m_properties.getProperty(name);
    }

    public SSHInteractorAdapter getInteractor() {
        return m_interactor;
    }

    public void setInteractor(SSHInteractorAdapter interactor) {
        m_interactor = interactor;
    }
}
