/*
 * Unchecked operation failure for OAuth problems, where each concrete subclass decides how to
 * write its own failure reply to a servlet response, using the shared helper to send plain UTF-8
 * text.
 */
package com.ralsalor.adapters.rest.api;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

@Deprecated
public abstract class MFPServerOAuthException extends
		MFPServerOperationException {
	private static final long serialVersionUID = 1L;

	public MFPServerOAuthException(String msg) {
		super(msg);
	}
	
	protected void writeTextToResponse(HttpServletResponse resp, String text)
			throws IOException {
		// Declares UTF-8 so the client decodes the text with the same charset the writer below
		// encodes it in.
		resp.setContentType("text/plain; charset=UTF-8");
		ServletOutputStream os = resp.getOutputStream();					
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
		pw.println(text);
		pw.flush();
		// Closing the writer also closes the response output stream, so nothing more can be
		// written to this response afterwards.
		pw.close();
	}
	
	public abstract void writeOAuthFailureResponse(HttpServletResponse response) throws IOException;
	
}
