package org.kie.kogito.index.vertx;

import com.mongodb.client.MongoClient;
import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import io.quarkus.runtime.ExecutorRecorder;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bson.Document;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Serves GraphQL on /graphql over one GraphQL instance built from graphql/schema.graphqls: over
 * WebSocket (graphql-ws) through apolloWSHandler and over HTTP through graphQLHandler. The query
 * fields read the documents of the configured MongoDB collection through the default client.
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    @Inject
    MongoClient mongoClient;

    @Inject
    @ConfigProperty(name = "graphql.mongodb.database")
    String database;

    @Inject
    @ConfigProperty(name = "graphql.mongodb.collection")
    String collection;

    private ApolloWSHandler apolloWSHandler;
    private GraphQLHandler graphQLHandler;

    @PostConstruct
    void init() {
        TypeDefinitionRegistry types = new SchemaParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/graphql/schema.graphqls"), StandardCharsets.UTF_8));
        // The store is read on a worker thread, never on the event loop that runs the handlers.
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", query -> query.dataFetcher("documents",
                        environment -> CompletableFuture.supplyAsync(this::documents, ExecutorRecorder.getCurrent())))
                .build();
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring)).build();
        apolloWSHandler = ApolloWSHandler.create(graphQL);
        graphQLHandler = GraphQLHandler.create(graphQL);
    }

    /** The documents of the collection, each with its _id as id. */
    List<Map<String, Object>> documents() {
        List<Map<String, Object>> documents = new ArrayList<>();
        for (Document document : mongoClient.getDatabase(database).getCollection(collection).find()) {
            Map<String, Object> fields = new HashMap<>(document);
            fields.put("id", String.valueOf(document.get("_id")));
            documents.add(fields);
        }
        return documents;
    }

    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }
}
