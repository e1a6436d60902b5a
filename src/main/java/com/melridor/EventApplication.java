/*
 * Boots the Spring application with @Async methods and MongoDB auditing switched on. It supplies
 * two beans: a RestTemplate for outgoing HTTP calls and the executor named invitesExecutor.
 */
package com.melridor;

import java.util.concurrent.Executor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.mongodb.config.EnableMongoAuditing;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
@EnableAsync
@EnableMongoAuditing
public class EventApplication {

    public static void main(String[] args) {
        SpringApplication.run(EventApplication.class, args);
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    // EventService.sendInvites runs on this executor
    @Bean(name = "invitesExecutor")
    public Executor invitesExecutor() {
        // Only the thread name prefix is set, so Spring's defaults apply: one core thread and an
        // unbounded queue. Queued invite tasks therefore run one after another.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("invites-");
        return executor;
    }
}
