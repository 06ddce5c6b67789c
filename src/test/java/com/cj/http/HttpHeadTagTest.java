/*
 * Tests HttpHeadTag against a loopback HTTP server started once per class, where one path answers
 * 200 text/plain and another answers 302 pointing to it. Each test drives the tag through head(),
 * which sets url, id and redirect on the page context shared by the tag, asserts that doEndTag
 * returns EVAL_PAGE, and returns the tag. Results are read back either as a map attribute stored
 * under the id or as text written to the mock response.
 */
package com.cj.http;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.Map;
import org.junit.*;
import org.springframework.mock.web.*;
import com.sun.net.httpserver.HttpServer;

public class HttpHeadTagTest
{
	static HttpServer server;
	static String base;
	MockPageContext pc=new MockPageContext();

	@BeforeClass
	public static void start()throws Exception
	{
		// Port 0 lets the system choose a free port, so base is built from the bound address.
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/ok",x->{x.getResponseHeaders().add("Content-Type","text/plain");x.sendResponseHeaders(200,-1);x.close();});
		server.createContext("/moved",x->{x.getResponseHeaders().add("Location","/ok");x.sendResponseHeaders(302,-1);x.close();});
		server.start();
		base="http://127.0.0.1:"+server.getAddress().getPort();
	}
	@AfterClass
	public static void stop()
	{
		server.stop(0);
	}
	HttpHeadTag head(String url,String id,boolean redirect)throws Exception
	{
		HttpHeadTag t=new HttpHeadTag();
		t.setPageContext(pc);
		t.setUrl(url);
		t.setId(id);
		t.setRedirect(redirect);
		assertEquals(HttpHeadTag.EVAL_PAGE,t.doEndTag());
		return t;
	}
	Object get(String id,String key)
	{
		return ((Map)pc.getAttribute(id)).get(key);
	}
	String written()throws Exception
	{
		pc.getOut().flush();
		return ((MockHttpServletResponse)pc.getResponse()).getContentAsString();
	}
	@Test
	public void idStoresMap()throws Exception
	{
		head(base+"/ok","h",true);
		assertEquals("200",get("h","responseCode"));
		assertEquals("text/plain",get("h","contentType"));
	}
	@Test
	public void noIdWritesString()throws Exception
	{
		head(base+"/ok",null,true);
		assertTrue(written().startsWith("\"{'responseCode':'200','contentType':'text/plain'"));
	}
	@Test
	public void redirectFalseReports3xxOnlyForItsOwnRequest()throws Exception
	{
		// Both calls share one page context under different ids: without redirect the 302 is
		// reported, while with redirect the /ok target's 200 is reported.
		head(base+"/moved","a",false);
		head(base+"/moved","b",true);
		assertEquals("302",get("a","responseCode"));
		assertEquals("200",get("b","responseCode"));
	}
	@Test
	public void badUrlWritesNothingAndResets()throws Exception
	{
		head(base+"/ok","h",true);
		// The URL has no scheme, so the request cannot be made; the map stored under h by the
		// first call must be removed and nothing written.
		HttpHeadTag t=head("nope","h",false);
		assertNull(pc.getAttribute("h"));
		assertEquals("",written());
		// After the call the tag's fields are back at their defaults, with redirect reset to true.
		assertNull(t.getId());
		assertNull(t.getUrl());
		assertTrue(t.getRedirect());
	}
}
