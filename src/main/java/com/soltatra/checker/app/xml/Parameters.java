/*
 * Parameters stored by name in a map.
 */
package com.soltatra.checker.app.xml;

import java.util.HashMap;

public class Parameters {
	private HashMap<String, Param> m_params = new HashMap<String, Param>();

    /**
     * A second Param with the same name replaces the earlier entry; a null name is stored under
     * the null key.
     */
    public void add(Param param)
    {
        getParams().put(param.getAttribName(), param);
    }

    public HashMap<String, Param> getParams() {
		return m_params;
	}

	public void setParams(HashMap<String, Param> params) {
		this.m_params = params;
	}
}
