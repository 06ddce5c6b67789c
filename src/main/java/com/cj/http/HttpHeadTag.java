/*
 * Sends an HTTP HEAD request to the configured URL when the tag ends and reports the response
 * code, content type, length and last-modified date. With an id set, the values go into a HashMap
 * stored as a page attribute under that id; otherwise they are written inline to the page output.
 * Fields are reset after each use.
 */
package com.cj.http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class HttpHeadTag extends BodyTagSupport 
{
	private String id=null;
	private String url=null;
	private boolean redirect=true;

	public void setRedirect(boolean r)
	{
		this.redirect=r;
	}
	public boolean getRedirect()
	{
		return this.redirect;
	}
	
	public void setId(String id)
	{
		this.id=id;
	}
	public String getId()
	{
		return this.id;
	}
	public void setUrl(String url)
	{
		this.url=url;
	}
	public String getUrl()
	{
		return this.url;
	}

	public int doEndTag()throws JspException
	{
		try
		{
			URL u=new URL(this.url);
			HttpURLConnection cn=(HttpURLConnection)u.openConnection();
			// Redirects are followed by default; only a false redirect attribute turns them off
			// for this connection.
			if (!redirect)cn.setInstanceFollowRedirects (false);
		        cn.setRequestMethod ("HEAD");
			int responseCode=cn.getResponseCode();
			String contentType=cn.getContentType();
			// An unknown length comes back as -1, and an unknown last-modified time as 0, which
			// gives the epoch date.
			long contentLength=cn.getContentLength();
			Date lastModified=new Date(cn.getLastModified());
			HashMap map=new HashMap();
			if(id!=null)
			{
				map.put("responseCode",responseCode+"");
				map.put("contentType",contentType);
				map.put("contentLength",contentLength+"");
				map.put("lastModified",lastModified+"");
				pageContext.setAttribute(this.id,map);
			}
			else
			{
				pageContext.getOut().write("\"{'responseCode':'"+responseCode+"','contentType':'"+contentType+"','contentLength':'"+contentLength+"','lastModified':'"+lastModified+"'}\"");
			}
		}
		catch(Exception e)
		{
			// Any failure, including a malformed URL, clears the page attribute for that id and
			// writes no output.
			if(id!=null)pageContext.setAttribute(id,null);
		}
		dropData();
		return EVAL_PAGE;
	}

	public void release()
	{
		dropData();
	}
	private void dropData()
	{
		this.id=null;
		this.url=null;
		this.redirect=true;
	}
}
