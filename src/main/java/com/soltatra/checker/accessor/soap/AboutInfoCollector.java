/*
 * Copies the eleven string fields of a vSphere AboutInfo into the shared ElementCache, one entry
 * per field, each key made by appending the field name to "<parentKey>.AboutInfo". A source of any
 * other type leaves the cache untouched.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.AboutInfo;

/**
 * Flattens a vSphere AboutInfo into ElementCache entries keyed under "<parentKey>.AboutInfo.<Field>".
 */
public class AboutInfoCollector extends AbstractVmwareCollector {

	public AboutInfoCollector() {
		// The class passed up becomes the registry key, so GlobalVmwareCollector routes only
		// objects whose runtime class is exactly AboutInfo here.
		super(AboutInfo.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".AboutInfo";
		
		if(source instanceof AboutInfo) {
			AboutInfo ai = (AboutInfo)source;
			String apiType = ai.getApiType();
			// doPut drops null values, so a field the server left unset yields no key rather than
			// an empty one.
			doPut(curKey + ".ApiType", apiType);
			
			String apiVersion = ai.getApiVersion();
			doPut(curKey + ".ApiVersion", apiVersion);
			
			String build = ai.getBuild();
			doPut(curKey + ".Build", build);
			
			String fullName = ai.getFullName();
			doPut(curKey + ".FullName", fullName);
			
			String localeBuild = ai.getLocaleBuild();
			doPut(curKey + ".LocaleBuild", localeBuild);
			
			String localeVersion = ai.getLocaleVersion();
			doPut(curKey + ".LocaleVersion", localeVersion);
			
			String name = ai.getName();
			doPut(curKey + ".Name", name);
			
			String osType = ai.getOsType();
			doPut(curKey + ".OsType", osType);
			
			String productLineId = ai.getProductLineId();
			doPut(curKey + ".ProductLineId", productLineId);
			
			String vendor = ai.getVendor();
			doPut(curKey + ".Vendor", vendor);
			
			String version = ai.getVersion();
			doPut(curKey + ".Version", version);
			
		}	
	}

}
