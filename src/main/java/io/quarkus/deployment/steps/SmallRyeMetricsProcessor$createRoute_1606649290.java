package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$createRoute_1606649290 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new SmallRyeMetricsRecorder();
        // Both handlers resolve the scope from the request path below "/q/metrics": proxykey132
        // serves "/metrics/*" and proxykey133 "/metrics" in initializeRouter.
        context.putValue("proxykey132",
        ((SmallRyeMetricsRecorder)os[0]).handler("/q/metrics"));
        context.putValue("proxykey133",
        ((SmallRyeMetricsRecorder)os[0]).handler("/q/metrics"));
    }
}
