// Stand-ins for the parts of the event service that are not ours, to run it on this machine:
// - MongoDB: the in-memory server of de.bwaldvogel:mongo-java-server, on localhost:27017;
// - the user service: GET /api/profile/{id} on localhost:8082, answering in WebResponse's shape
//   with the profile read from the profile collection of the service's database (eventdb),
//   which is loaded from profiles.json at start.

import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bson.Document;

public class Stubs {

    public static void main(String[] args) throws Exception {
        MongoServer mongo = new MongoServer(new MemoryBackend());
        mongo.bind("localhost", 27017);

        MongoCollection<Document> profiles = MongoClients.create("mongodb://localhost:27017")
                .getDatabase("eventdb").getCollection("profile");
        String json = Files.readString(Path.of(args[0]));
        profiles.insertMany(Document.parse("{\"profiles\": " + json + "}").getList("profiles", Document.class));

        HttpServer users = HttpServer.create(new InetSocketAddress("localhost", 8082), 0);
        users.createContext("/api/profile/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/api/profile/".length());
            Document profile = profiles.find(new Document("_id", id)).first();
            Document answer = new Document("status", profile != null);
            if (profile != null) {
                Document data = new Document("id", profile.remove("_id"));
                data.putAll(profile);
                answer.append("message", "Profile found").append("data", data);
            } else {
                answer.append("message", "Profile not found");
            }
            byte[] body = answer.toJson().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        users.start();
        System.out.println("Stand-ins up: MongoDB on localhost:27017, user service on localhost:8082");
    }
}
