/*
 * Startup task that runs OIDC setup with the OIDC configuration, the supplier stored under
 * proxykey55 and the TLS configuration, then stores the result under proxykey68.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        // Three slots: 0 is the recorder, 1 the OIDC configuration and 2 the TLS configuration.
        deploy_0(context, new Object[3]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = Config.OidcConfig;
        methodContext[2] = Config.TlsConfig;
        methodContext[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        io.quarkus.oidc.runtime.OidcConfig oidcConfig = ((io.quarkus.oidc.runtime.OidcConfig)methodContext[1]);
        java.util.function.Supplier supplier = ((java.util.function.Supplier)context.getValue("proxykey55"));
        io.quarkus.runtime.TlsConfig tlsConfig = ((io.quarkus.runtime.TlsConfig)methodContext[2]);
        // setup takes its arguments in the order OIDC configuration, supplier, TLS configuration.
        context.putValue("proxykey68", ((io.quarkus.oidc.runtime.OidcRecorder)methodContext[0]).setup(((io.quarkus.oidc.runtime.OidcConfig)oidcConfig), ((java.util.function.Supplier)supplier), ((io.quarkus.runtime.TlsConfig)tlsConfig)));
    }
}
