package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder;

import java.util.HashMap;
import java.util.Map;

public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames_126722486 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
        Object[] vars = new Object[3];
        deploy_0(context, vars);
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // No typesafe GraphQL client API is declared, so the name map starts and stays empty. os[2]
        // is only an alias of os[1].
        os[1] = new HashMap();
        os[2] = os[1];
        os[0] = new SmallRyeGraphQLClientRecorder();
        // The support stored under proxykey81 is wrapped as a supplier by initRuntime.
        context.putValue("proxykey81",
        ((SmallRyeGraphQLClientRecorder)os[0]).clientSupport((Map)os[2]));
    }
}
