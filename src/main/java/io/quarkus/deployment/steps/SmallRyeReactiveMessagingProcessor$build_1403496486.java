package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeReactiveMessagingProcessor$build_1403496486 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        Object[] vars = new Object[5];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // No mediator, worker, emitter or channel is declared: the four lists are passed empty.
        os[1] = new ArrayList();
        os[2] = new ArrayList();
        os[3] = new ArrayList();
        os[4] = new ArrayList();
        os[0] = new SmallRyeReactiveMessagingRecorder();
        // The supplier stored under proxykey112 backs the SmallRyeReactiveMessagingContext
        // synthetic bean.
        context.putValue("proxykey112",
        ((SmallRyeReactiveMessagingRecorder)os[0]).createContext((List)os[1], (List)os[2], (List)os[3], (List)os[4]));
    }
}
