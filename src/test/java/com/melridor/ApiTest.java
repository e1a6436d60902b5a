/*
 * Shared base for the API tests. Test data is written straight to MongoDB or sent through MockMvc,
 * and every answer is parsed into a JsonNode so tests can assert on its status, message and data
 * paths. createEvent also waits for the asynchronous invite tasks, so invite documents can be
 * checked as soon as it returns.
 */
package com.melridor;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melridor.entity.Event;
import com.melridor.entity.Profile;
import com.melridor.entity.WebResponse;
import com.melridor.repository.ProfileRepository;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.client.ExpectedCount;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.client.RestTemplate;

// The application as EventApplication joins it, on an in-process MongoDB emptied before each test;
// the user service's GET /api/profile/{id} is answered on the RestTemplate bean from the stored profiles.
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {

    /**
     * Static, so the in-memory server starts once per JVM and every Spring context built for a
     * test class reuses it.
     */
    private static InetSocketAddress mongoAddress;

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // The supplier runs only when the property is first read, so the server starts then. The
        // port is read from the bound address rather than fixed.
        registry.add("spring.data.mongodb.uri", () -> {
            if (mongoAddress == null) {
                mongoAddress = new MongoServer(new MemoryBackend()).bind();
            }
            return "mongodb://localhost:" + mongoAddress.getPort() + "/eventtest";
        });
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected MongoTemplate mongo;
    @Autowired
    protected ObjectMapper json;
    @Autowired
    protected ProfileRepository profiles;
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    @Qualifier("invitesExecutor")
    private Executor invitesExecutor;

    @BeforeEach
    void emptyDatabaseAndUserService() {
        // The Spring context and the server outlive a single test, so dropping the whole database
        // keeps documents from earlier tests out.
        mongo.getDb().drop();
        // Binding swaps the RestTemplate's request factory, so rebuilding it here resets the
        // expectations for each test. manyTimes lets any number of profile lookups through, and a
        // request to any other URL fails.
        MockRestServiceServer.bindTo(restTemplate).build()
                .expect(ExpectedCount.manyTimes(), requestTo(startsWith("http://localhost:8082/api/profile/")))
                .andRespond(request -> {
                    String path = request.getURI().getPath();
                    WebResponse answer = new WebResponse();
                    // The last path segment is the profile id: a path ending in /asha looks up
                    // asha. An unknown id leaves status false and data null.
                    profiles.findById(path.substring(path.lastIndexOf('/') + 1)).ifPresent(p -> {
                        answer.setStatus(true);
                        answer.setData(p);
                    });
                    return withSuccess(json.writeValueAsString(answer), MediaType.APPLICATION_JSON).createResponse(request);
                });
    }

    protected Profile profile(String id, String state, String assembly, String loksabha) {
        Profile profile = new Profile();
        profile.setId(id);
        profile.setEmail(id + "@example.com");
        profile.setCreatedate("1700000000000");
        profile.setCountry("India");
        profile.setState(state);
        profile.setAssembly(assembly);
        profile.setLoksabha(loksabha);
        return profiles.save(profile);
    }

    /**
     * Saves through MongoTemplate and bypasses the endpoints, so no invites or locations are
     * created for such an event.
     */
    protected Event event(String body) throws Exception {
        return mongo.save(json.readValue(body, Event.class));
    }

    /** Sends the request with the body as JSON and reads the answer. */
    protected JsonNode call(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // A String is sent as written, which lets tests post raw JSON. Anything else is serialized
        // with the shared ObjectMapper.
        String content = body instanceof String ? (String) body : json.writeValueAsString(body);
        // The HTTP status is not checked; the body is parsed whatever the status.
        return json.readTree(mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(content))
                .andReturn().getResponse().getContentAsString());
    }

    protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        return json.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /**
     * Waits for the invite tasks that the creation queued. It polls every 25 ms, at most 200 times
     * (about 5 s), until the pool's completed count reaches its task count, then returns even if
     * work remains. This needs the bean to be a ThreadPoolTaskExecutor.
     */
    protected JsonNode createEvent(String body) throws Exception {
        JsonNode answer = call(post("/api/event/createEvent"), body);
        ThreadPoolExecutor pool = ((ThreadPoolTaskExecutor) invitesExecutor).getThreadPoolExecutor();
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(25);
        }
        return answer;
    }
}
