/*
 * Startup task that sets up HTTP authentication, permission checks and the named security
 * policies. One HttpSecurityRecorder instance produces all three values stored in the startup
 * context: proxykey41, proxykey42 and proxykey44. The three policies, authenticated, deny and
 * permit, are each wrapped in a SupplierImpl. Those suppliers go into a HashMap keyed by policy
 * name. initPermissions then receives that map together with the HTTP build-time configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class HttpSecurityProcessor$setupAuthenticationMechanisms_1840628556 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // Sixteen slots: 0 is the recorder, 1 the configuration, 2 to 13 the three policies and
        // their suppliers, and 14 and 15 both point to the one policy map.
        deploy_0(context, new Object[16]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder();
        // A constant true is passed, so this task always asks for the authentication handler in
        // proactive mode.
        boolean proactiveAuthentication = true;
        context.putValue("proxykey41", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)methodContext[0]).authenticationMechanismHandler(proactiveAuthentication));
        context.putValue("proxykey42", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)methodContext[0]).permissionCheckHandler());
        methodContext[1] = Config.HttpBuildTimeConfig;
        // The map is filled with one supplier per policy name below, and it must be complete
        // before initPermissions reads it at the end.
        methodContext[14] = new java.util.HashMap();
        methodContext[4] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        methodContext[2] = new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy();
        // Slots 2 and 3 refer to the same policy object, and setValue hands that instance to the
        // supplier in slot 4.
        methodContext[3] = methodContext[2];
        io.quarkus.vertx.http.runtime.security.SupplierImpl authenticatedSupplier = ((io.quarkus.vertx.http.runtime.security.SupplierImpl)methodContext[4]);
        io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy authenticatedPolicy = ((io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy)methodContext[3]);
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)authenticatedSupplier).setValue(((io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy)authenticatedPolicy));
        // Slot 5 keeps the filled supplier for the map entry authenticated.
        methodContext[5] = ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)authenticatedSupplier);
        methodContext[8] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        // The deny policy follows the same pattern: its supplier is in slot 8, the policy in slots
        // 6 and 7, and the filled supplier is saved in slot 9.
        methodContext[6] = new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy();
        methodContext[7] = methodContext[6];
        io.quarkus.vertx.http.runtime.security.SupplierImpl denySupplier = ((io.quarkus.vertx.http.runtime.security.SupplierImpl)methodContext[8]);
        io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy denyPolicy = ((io.quarkus.vertx.http.runtime.security.DenySecurityPolicy)methodContext[7]);
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)denySupplier).setValue(((io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy)denyPolicy));
        methodContext[9] = ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)denySupplier);
        methodContext[12] = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        // The permit policy does the same: its supplier is in slot 12, the policy in slots 10 and
        // 11, and the filled supplier is in slot 13.
        methodContext[10] = new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy();
        methodContext[11] = methodContext[10];
        io.quarkus.vertx.http.runtime.security.SupplierImpl permitSupplier = ((io.quarkus.vertx.http.runtime.security.SupplierImpl)methodContext[12]);
        io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy permitPolicy = ((io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy)methodContext[11]);
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)permitSupplier).setValue(((io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy)permitPolicy));
        methodContext[13] = ((io.quarkus.vertx.http.runtime.security.SupplierImpl<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)permitSupplier);
        // The three keys are distinct, so no put overwrites another and the map ends with exactly
        // three entries.
        java.util.Map<java.lang.String,java.util.function.Supplier<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>> policies = (java.util.Map)methodContext[14];
        policies.put("authenticated", (java.util.function.Supplier<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)methodContext[5]);
        policies.put("deny", (java.util.function.Supplier<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)methodContext[9]);
        policies.put("permit", (java.util.function.Supplier<io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy>)methodContext[13]);
        // Slot 15 aliases the map in slot 14, so the entries added above are visible through it.
        methodContext[15] = ((java.util.Map)methodContext[14]);
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = ((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)methodContext[1]);
        java.util.Map namedPolicies = ((java.util.Map)methodContext[15]);
        // initPermissions takes the build-time configuration and the named-policy map, and its
        // result is stored under proxykey44.
        context.putValue("proxykey44", ((io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder)methodContext[0]).initPermissions(((io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)buildTimeConfig), ((java.util.Map)namedPolicies)));
    }
}
