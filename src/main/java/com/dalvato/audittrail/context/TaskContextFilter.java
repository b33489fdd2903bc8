/*
 * Makes each HTTP request a task named by its URI and attaches a WebRequest describing the caller,
 * so activities run during the request join that task.
 */
package com.dalvato.audittrail.context;

import com.dalvato.audittrail.entity.WebRequest;

import javax.servlet.FilterChain;
import javax.servlet.http.*;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import lombok.RequiredArgsConstructor;

@Component
@RequiredArgsConstructor
public class TaskContextFilter extends OncePerRequestFilter {

    private final DefaultTaskContext taskContext;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) {
        WebRequest webRequest = new WebRequest();
        webRequest.setHttpMethod(request.getMethod());
        webRequest.setUri(request.getRequestURI());
        webRequest.setIpAddress(request.getRemoteAddr());
        webRequest.setUserAgent(request.getHeader("User-Agent"));
        webRequest.setSessionId(request.getRequestedSessionId());
        webRequest.setUserId(request.getRemoteUser());
        webRequest.setClientId(request.getHeader("X-Client-Id"));
        // Preset to 500: when the chain throws, the line that copies the real status is skipped
        // and 500 stays recorded.
        webRequest.setStatusCode(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        taskContext.execute(request.getRequestURI(), () -> {
            // The WebRequest is saved by cascade when this outermost activity saves its task at
            // the end.
            taskContext.getCurrentActivity().getTask().setWebRequest(webRequest);
            chain.doFilter(request, response);
            webRequest.setStatusCode(response.getStatus());
        });
    }
}
