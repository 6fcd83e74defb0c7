/*
 * Runs a one-state security check outside the server. main turns key=value arguments into
 * properties, builds the configuration, checks it against a token limit and prints its messages.
 * It then gives the check its name and configuration, sets its state, writes the check out and
 * reads it into a fresh instance. That instance gets setContext again before its state is read.
 * authorize moves the check to "success" on every call and reports the requested scope as granted
 * until that state expires; introspect adds nothing.
 */
import com.ibm.mfp.server.security.external.checks.AuthorizationResponse;
import com.ibm.mfp.server.security.external.checks.IntrospectionResponse;
import com.ibm.mfp.server.security.external.checks.SecurityCheckConfiguration;
import com.ibm.mfp.server.security.external.checks.impl.ExternalizableSecurityCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * A security check with one state, "success", lasting 60 seconds. Its main configures it from
 * key=value arguments, sets its state and restores it from its externalized form, as the server would.
 */
public class SecurityCheckExample extends ExternalizableSecurityCheck {

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		for (String arg : args) {
			// The limit of 2 keeps any later '=' in the value, so "a=b=c" gives key "a" and value
			// "b=c". An argument without '=' splits into one element and is stored with an empty
			// value.
			String[] pair = arg.split("=", 2);
			props.setProperty(pair[0], pair.length > 1 ? pair[1] : "");
		}

		SecurityCheckExample check = new SecurityCheckExample();
		SecurityCheckConfiguration config = check.createConfiguration(props);
		// 3600 is the token expiration limit in seconds. A larger inactivityTimeoutSec only adds a
		// warning, so the run goes on.
		config.validateExpirationLimit(3600);
		System.out.println("errors: " + config.getErrors());
		System.out.println("warnings: " + config.getWarnings());

		// The two contexts are the server's
		check.setContext("exampleCheck", config, null, null);
		// "success" is the only state declared in initStateDurations; any other name is refused.
		check.setState("success");
		System.out.println("state: " + check.getState() + ", expires at: " + check.getExpiresAt());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			check.writeExternal(out);
		}
		SecurityCheckExample restored = new SecurityCheckExample();
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			// Only the externalized fields come back from the stream; the configuration does not.
			restored.readExternal(in);
		}
		// Returns the configuration to the restored check before its state is read, in the same
		// order as the round-trip test.
		restored.setContext("exampleCheck", config, null, null);
		System.out.println("restored state: " + restored.getState() + ", inactivity timeout: " + restored.getInactivityTimeoutSec());
	}

	@Override
	protected void initStateDurations(Map<String, Integer> stateDurations) {
		// The duration is in seconds: 60 puts getExpiresAt about 60,000 ms after setState.
		stateDurations.put("success", 60);
	}

	@Override
	public void authorize(Set<String> scope, Map<String, Object> requestParams, HttpServletRequest request, AuthorizationResponse authorizationResponse) {
		setState("success");
		// getExpiresAt is read right after setState, so the granted scope ends when the state
		// does.
		authorizationResponse.addSuccess(scope, getExpiresAt(), getName());
	}

	@Override
	public void introspect(Set<String> requiredScope, IntrospectionResponse introspectionResponse) {
	}
}
