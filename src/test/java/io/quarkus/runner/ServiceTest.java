/*
 * Starts a MongoDB server and an OIDC provider on free ports, then starts ApplicationImpl once for
 * the whole class, with the port, connection string, issuer, path permissions and CORS origin set
 * as system properties. The tests share that running instance and a single HttpClient, and go
 * through the static helpers get, send, graphql and store. They check the router, serialisers,
 * health, metrics, GraphQL over HTTP and WebSocket, the MongoClient bean, path policies, bearer
 * tokens and CORS. store drops and refills the collection, so each GraphQL test writes the
 * documents it expects before it queries.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import de.bwaldvogel.mongo.MongoServer;
import io.quarkus.arc.Arc;
import io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.JacksonBasicMessageBodyReader;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader;
import io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import mongo.MongoStub;
import oidc.OidcStub;

import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.MediaType;

import org.bson.Document;
import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the stand-ins and the program through ApplicationImpl, on a port and with permissions and
 * CORS set by system properties, and checks each of its features over HTTP.
 */
class ServiceTest {

    /**
     * One client for all tests; it is also used to build the WebSocket.
     */
    static final HttpClient HTTP = HttpClient.newHttpClient();
    /**
     * These fields are assigned in start and read by the tests and by stop.
     */
    static MongoServer mongo;
    static OidcStub oidc;
    static ApplicationImpl application;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server pick a free port, which is read back through getLocalAddress.
        mongo = MongoStub.start(0);
        oidc = new OidcStub(0);
        int port;
        // The socket is opened on port 0 to get a free port and closed again, so that the program
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://localhost:" + port;
        // System properties are one of the config sources, so they must be set before start runs
        // readConfig. Map.of takes at most ten key-value pairs, which this call uses up, so the
        // eleventh property is set on its own below.
        Map.of("quarkus.http.port", String.valueOf(port),
                "quarkus.mongodb.connection-string", "mongodb://localhost:" + mongo.getLocalAddress().getPort(),
                "quarkus.oidc.auth-server-url", oidc.issuer(),
                "quarkus.http.auth.permission.secured.paths", "/secured/*",
                "quarkus.http.auth.permission.secured.policy", "authenticated",
                "quarkus.http.auth.permission.denied.paths", "/denied/*",
                "quarkus.http.auth.permission.denied.policy", "deny",
                "quarkus.http.auth.permission.open.paths", "/q/health/*",
                "quarkus.http.auth.permission.open.policy", "permit",
                "quarkus.http.cors", "true").forEach(System::setProperty);
        System.setProperty("quarkus.http.cors.origins", "http://allowed.example");
        application = new ApplicationImpl();
        // start calls doStart, which deploys the tasks and opens the socket before returning.
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        // Closes the startup context, which runs the program's shutdown tasks before the database
        // server stops.
        application.stop();
        mongo.shutdownNow();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path, String... headers) throws Exception {
        // Headers are given as name-value pairs; with none, a plain Accept header is sent so that
        // each request has at least one.
        return send(HttpRequest.newBuilder(URI.create(url + path)).headers(headers.length == 0 ? new String[] { "Accept", "*/*" } : headers));
    }

    @Test
    void answersOnTheConfiguredPortThroughTheFilters() throws Exception {
        HttpResponse<String> response = get("/unknown");
        // A 404 rather than a refused connection shows that the program listens on the chosen port
        // and that the request passed the filters to the router.
        assertEquals(404, response.statusCode(), response.body());
    }

    @Test
    void registersTheSixSerialisers() {
        // Reads the Serialisers object that a startup task stored in the context.
        Serialisers serialisers = (Serialisers) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey135");
        // Each type maps to its expected JSON writer at index 0 and its reader at index 1.
        Map<Class<?>, List<Class<?>>> expected = Map.of(
                Object.class, List.of(ClientJacksonMessageBodyWriter.class, JacksonBasicMessageBodyReader.class),
                JsonArray.class, List.of(VertxJsonArrayBasicMessageBodyWriter.class, VertxJsonArrayBasicMessageBodyReader.class),
                JsonObject.class, List.of(VertxJsonObjectBasicMessageBodyWriter.class, VertxJsonObjectBasicMessageBodyReader.class));
        expected.forEach((type, classes) -> {
            // Several writers may match a type, so the test only asks that the expected class is
            // among them.
            assertTrue(serialisers.findWriters(null, type, MediaType.APPLICATION_JSON_TYPE).stream()
                    .anyMatch(w -> w.getClass() == classes.get(0)), type + " writer");
            assertTrue(serialisers.findReaders(null, type, MediaType.APPLICATION_JSON_TYPE).stream()
                    .anyMatch(r -> r.getClass() == classes.get(1)), type + " reader");
        });
    }

    @Test
    void healthRoutesAnswerUp() throws Exception {
        // The empty string checks /q/health itself; all six paths must answer 200.
        for (String path : List.of("", "/live", "/ready", "/group", "/well", "/started")) {
            HttpResponse<String> response = get("/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            // Spaces are removed so that the check does not depend on how the JSON is formatted.
            assertTrue(response.body().replace(" ", "").contains("\"status\":\"UP\""), response.body());
        }
    }

    @Test
    void metricsShowTheMongoPoolByScope() throws Exception {
        // A query runs first so that the Mongo client has connected before the metrics are read.
        graphql("{ documents { id } }");
        assertTrue(get("/q/metrics").body().contains("vendor_mongodb_connection_pool_size"));
        assertTrue(get("/q/metrics/vendor").body().contains("vendor_mongodb_connection_pool_size"));
        // The application scope must contain no vendor metrics.
        assertFalse(get("/q/metrics/application").body().contains("vendor_"));
        // With a JSON Accept header the metrics come back as an object keyed by scope.
        assertTrue(new JsonObject(get("/q/metrics", "Accept", "application/json").body()).getJsonObject("vendor")
                .fieldNames().stream().anyMatch(name -> name.startsWith("mongodb.connection-pool.size")));
    }

    static String graphql(String query) throws Exception {
        // Sends the query as a JSON body {"query": ...} and returns the body whatever the status,
        // so a caller can also check error answers.
        return send(HttpRequest.newBuilder(URI.create(url + "/graphql")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(new JsonObject().put("query", query).encode()))).body();
    }

    static void store(String... names) {
        try (MongoClient client = MongoClients.create("mongodb://localhost:" + mongo.getLocalAddress().getPort())) {
            // Dropping the collection first leaves only the given documents; the test expects the
            // program to read this database and collection.
            client.getDatabase("index").getCollection("documents").drop();
            for (String name : names) {
                // For example, first is stored with _id first-id, which the program returns as id.
                client.getDatabase("index").getCollection("documents").insertOne(new Document("_id", name + "-id").append("name", name));
            }
        }
    }

    @Test
    void graphqlOverHttpReadsTheStore() throws Exception {
        store("first", "second");
        JsonArray documents = new JsonObject(graphql("{ documents { id name } }")).getJsonObject("data").getJsonArray("documents");
        // The expected array lists the documents in the order they were inserted.
        assertEquals(new JsonArray().add(new JsonObject().put("id", "first-id").put("name", "first"))
                .add(new JsonObject().put("id", "second-id").put("name", "second")), documents);
        String query = URLEncoder.encode("{ documents { name } }", StandardCharsets.UTF_8);
        // Checks that a query passed in the URL of a GET request works too.
        assertTrue(get("/graphql?query=" + query).body().contains("\"second\""));
        // An unfinished query string must come back with an errors field and not with a failed
        // request.
        assertTrue(new JsonObject(graphql("{ documents { ")).containsKey("errors"));
    }

    @Test
    void graphqlOverWebSocketReadsTheStore() throws Exception {
        store("socket");
        StringBuilder messages = new StringBuilder();
        CompletableFuture<String> complete = new CompletableFuture<>();
        // The graphql-ws subprotocol selects the WebSocket handler; the listener collects the text
        // messages until one contains complete.
        WebSocket socket = HTTP.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create(url.replace("http", "ws") + "/graphql"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        messages.append(data).append('\n');
                        if (data.toString().contains("\"complete\"")) {
                            complete.complete(messages.toString());
                        }
                        // The Java WebSocket delivers one more message only after request is
                        // called, so without this call no further onText would run.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        // connection_init must come first; the server answers it with connection_ack, then the
        // start message with id 1 runs the query.
        socket.sendText("{\"type\":\"connection_init\"}", true).get();
        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ documents { name } }\"}}", true).get();
        String received = complete.get(10, TimeUnit.SECONDS);
        assertTrue(received.contains("connection_ack") && received.contains("\"name\":\"socket\""), received);
    }

    @Test
    void mongoClientComesFromTheSettings() {
        MongoClient client = Arc.container().instance(MongoClient.class).get();
        // The bean's first host port must equal the database server's port, which only the system
        // property supplied.
        assertEquals(mongo.getLocalAddress().getPort(), client.getClusterDescription().getClusterSettings().getHosts().get(0).getPort());
    }

    @Test
    void pathPermissionsApplyTheirPolicies() throws Exception {
        // Without a token, both the authenticated and the deny policies answer 401.
        assertEquals(401, get("/secured/x").statusCode());
        assertEquals(401, get("/denied/x").statusCode());
        // The permit policy lets /q/health/live through with no token.
        assertEquals(200, get("/q/health/live").statusCode());
        // A path matched by no permission reaches the router and gets a 404.
        assertEquals(404, get("/other").statusCode());
    }

    @Test
    void bearerTokensFromTheProviderPass() throws Exception {
        // The provider issues a token when a username is posted to its token endpoint.
        String token = new JsonObject(send(HttpRequest.newBuilder(URI.create(oidc.issuer() + "/token"))
                .POST(HttpRequest.BodyPublishers.ofString("username=alice"))).body()).getString("access_token");
        // With a valid token the policy passes, and the request gets a 404 because no route
        // matches.
        assertEquals(404, get("/secured/x", "Authorization", "Bearer " + token).statusCode());
        // deny still refuses an authenticated caller, now with 403.
        assertEquals(403, get("/denied/x", "Authorization", "Bearer " + token).statusCode());
        // Builds a token with the right issuer and expiry but signs it with a newly generated key
        // that the provider never published, under the key id stub.
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(oidc.issuer());
        claims.setSubject("mallory");
        claims.setExpirationTimeMinutesInTheFuture(5);
        JsonWebSignature forged = new JsonWebSignature();
        forged.setPayload(claims.toJson());
        forged.setKey(RsaJwkGenerator.generateJwk(2048).getPrivateKey());
        forged.setKeyIdHeaderValue("stub");
        forged.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        // The signature does not verify against the provider's key, so the token is rejected with
        // 401.
        assertEquals(401, get("/secured/x", "Authorization", "Bearer " + forged.getCompactSerialization()).statusCode());
    }

    @Test
    void corsAllowsTheConfiguredOrigin() throws Exception {
        // A preflight request from the configured origin must receive that origin back exactly
        // once, with POST among the allowed methods.
        HttpResponse<String> allowed = send(HttpRequest.newBuilder(URI.create(url + "/graphql")).method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://allowed.example").header("Access-Control-Request-Method", "POST"));
        assertEquals(List.of("http://allowed.example"), allowed.headers().allValues("Access-Control-Allow-Origin"));
        assertTrue(allowed.headers().firstValue("Access-Control-Allow-Methods").orElse("").contains("POST"));
        HttpResponse<String> other = send(HttpRequest.newBuilder(URI.create(url + "/graphql")).method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://other.example").header("Access-Control-Request-Method", "POST"));
        // Any other origin receives no Allow-Origin header at all.
        assertTrue(other.headers().allValues("Access-Control-Allow-Origin").isEmpty());
    }
}
