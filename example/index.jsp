<%@ taglib prefix="http" uri="http://cj.com/http" %>
<http:head url="${param.url}" id="h"/>
<p>id: <%= h==null?"":h %></p>
<p>no id: <http:head url="${param.url}"/></p>
<p>redirect=false: <http:head url="${param.url}" redirect="false"/></p>
