/*
 * Startup task that sets up the OIDC token cache from the OIDC configuration and the supplier
 * stored under proxykey55, then stores the result under proxykey70.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, new Object[2]);
    }
    public void deploy_0(StartupContext context, Object[] methodContext) {
        methodContext[1] = Config.OidcConfig;
        methodContext[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        io.quarkus.oidc.runtime.OidcConfig oidcConfig = ((io.quarkus.oidc.runtime.OidcConfig)methodContext[1]);
        // This is the same proxykey55 supplier that OidcBuildStep.setup reads. An earlier task
        // must have stored it, because this step only reads it.
        java.util.function.Supplier supplier = ((java.util.function.Supplier)context.getValue("proxykey55"));
        context.putValue("proxykey70", ((io.quarkus.oidc.runtime.OidcRecorder)methodContext[0]).setupTokenCache(((io.quarkus.oidc.runtime.OidcConfig)oidcConfig), ((java.util.function.Supplier)supplier)));
    }
}
