/*
 * Declares to the JSP compiler a HashMap scripting variable named by the tag's id attribute,
 * usable after the tag ends; with no id, no variable is declared.
 */
package com.cj.http;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class mapVariable extends TagExtraInfo {

        public mapVariable() 
	{
	}

	public VariableInfo[] getVariableInfo(TagData data) 
	{
		String id=data.getAttributeString("id");
		if(id==null)return null;
		return new VariableInfo[]{new VariableInfo(id,"java.util.HashMap",true,VariableInfo.AT_END)};
	}
}
