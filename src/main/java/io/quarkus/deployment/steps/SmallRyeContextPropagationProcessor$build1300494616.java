package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] vars = new Object[1];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        os[0] = new SmallRyeContextPropagationRecorder();
        // The managed executor supplier stored under proxykey57 backs the SmallRyeManagedExecutor
        // synthetic bean. It needs the executor from createExecutor (proxykey51).
        context.putValue("proxykey57",
        ((SmallRyeContextPropagationRecorder)os[0]).initializeManagedExecutor((ExecutorService)context.getValue("proxykey51")));
    }
}
