/*
 * Declares the Retrofit endpoints behind CollectorModel: group and channel records are created
 * with POST and updated with PUT, each sending the record as the body. They are removed with PATCH
 * to a del path carrying two ids. Sub-routes use POST, PUT and DELETE on one path.
 */
package net.dalvovel.nb.model;

import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.ChannelBeanRspResult;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.GroupBeanRspResult;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.collector.SubRouteBeanRspResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CollectorService {
    /**
     * Paths starting with a slash resolve from the root of the base URL's host, so any path in the
     * base URL is dropped for these endpoints.
     */
    @POST("/v2/groupBean")
    Call<GroupBeanRspResult> addGroupBean(@Body GroupBean group);

    @PUT("/v2/groupBean")
    Call<GroupBeanRspResult> updateGroupBean(@Body GroupBean group);

    /**
     * Group deletion is a PATCH with no body; both ids travel only in the path, circuit break id
     * first.
     */
    @PATCH("/v2/qr/groupBean/del/{circuitBreakId}/{groupBeanId}")
    Call<GroupBeanRspResult> delGroupBean(@Path("circuitBreakId") Integer circuitBreakId, @Path("groupBeanId") Integer id);

    @POST("/v2/channelBean")
    Call<ChannelBeanRspResult> addChannelBean(@Body ChannelBean channel);

    @PUT("/v2/channelBean")
    Call<ChannelBeanRspResult> updateChannelBean(@Body ChannelBean channel);

    @PATCH("/v2/channelBean/del/{groupBeanId}/{channelBeanId}")
    Call<ChannelBeanRspResult> delChannelBean(@Path("groupBeanId") Integer groupBeanId, @Path("channelBeanId") Integer channelBeanId);

    @POST("/v2/subRoute")
    Call<SubRouteBeanRspResult> addSubRouteBean(@Body SubRouteBean subRoute, @Query("chN") Integer chN);

    @PUT("/v2/subRoute")
    Call<SubRouteBeanRspResult> updateSubRouteBean(@Body SubRouteBean subRoute);

    /**
     * Sub-route deletion carries no body, so all four identifying values are query parameters, and
     * a null one is left out of the URL.
     */
    @DELETE("/v2/subRoute")
    Call<SubRouteBeanRspResult> delSubRouteBean(@Query("qrInfoId") Integer qrInfoId, @Query("delCh") Integer delCh, @Query("nCh") Integer nCh, @Query("phase") String phase);
}
