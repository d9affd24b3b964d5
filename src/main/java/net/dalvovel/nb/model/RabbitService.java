/*
 * Declares the HTTP GET that asks the server to recreate a named message queue.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RabbitService {

    @GET("/v2/rabbitmq/reCreate")
    Call<Result> reCreateRabbitmq(
        @Query("queueName") String queueName
    );
}
