/*
 * Checks that mapVariable declares a single HashMap variable, named by the id attribute and
 * available after the tag ends, and declares nothing when id is absent.
 */
package com.cj.http;

import static org.junit.Assert.*;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.VariableInfo;
import org.junit.Test;

public class mapVariableTest
{
	@Test
	public void declaresMapOnlyWithId()
	{
		VariableInfo[]vis=new mapVariable().getVariableInfo(new TagData(new Object[][]{{"id","h"}}));
		assertEquals("h",vis[0].getVarName());
		assertEquals("java.util.HashMap",vis[0].getClassName());
		assertEquals(VariableInfo.AT_END,vis[0].getScope());
		assertNull(new mapVariable().getVariableInfo(new TagData(new Object[0][])));
	}
}
