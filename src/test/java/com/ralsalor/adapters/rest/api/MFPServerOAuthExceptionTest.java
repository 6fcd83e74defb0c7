/*
 * Checks writeTextToResponse, the helper a subclass of MFPServerOAuthException uses to write its
 * failure response. A servlet output stream over a byte array records the body and the close. A
 * dynamic proxy plays the response and records the content type. The test expects UTF-8 plain
 * text, the message followed by the platform line separator, and a closed stream.
 */
package com.ralsalor.adapters.rest.api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class MFPServerOAuthExceptionTest {

	static class InvalidTokenException extends MFPServerOAuthException {
		private static final long serialVersionUID = 1L;

		InvalidTokenException() {
			super("invalid token");
		}

		@Override
		public void writeOAuthFailureResponse(HttpServletResponse response) throws IOException {
			writeTextToResponse(response, getMessage());
		}
	}

	@Test
	void failureIsWrittenAsPlainTextAndTheStreamClosed() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// One-element arrays let the anonymous stream and the lambda record values, since captured
		// locals must be effectively final.
		boolean[] closed = {false};
		String[] contentType = {null};
		ServletOutputStream stream = new ServletOutputStream() {
			@Override
			public void write(int b) {
				body.write(b);
			}

			@Override
			public void close() {
				closed[0] = true;
			}

			@Override
			public boolean isReady() {
				return true;
			}

			@Override
			public void setWriteListener(WriteListener writeListener) {
			}
		};
		// Only the two members that the exception calls answer; the server's response has the rest
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
					if (method.getName().equals("setContentType")) {
						contentType[0] = (String) args[0];
					}
					// Every other method answers null. A method with a primitive return type would
					// then throw on unboxing, so the helper may call only these two.
					return method.getName().equals("getOutputStream") ? stream : null;
				});

		new InvalidTokenException().writeOAuthFailureResponse(response);

		assertEquals("text/plain; charset=UTF-8", contentType[0]);
		// The expected body ends with the platform line separator, so the message is written as a
		// line.
		assertEquals("invalid token" + System.lineSeparator(), body.toString(StandardCharsets.UTF_8));
		// The helper itself closes the stream.
		assertTrue(closed[0]);
	}
}
