/*
 * Sends asynchronous create, update and delete requests for group, channel and sub-route records,
 * and reports each outcome through a CollectorCallback. Each request method builds a call on
 * mService, enqueues it, and maps the reply the same way: a 200 status passes the parsed body to
 * success, any other status passes "code:message" to failure, and a transport or conversion error
 * passes the throwable's message to failure. mService is only assigned in createService, so that
 * must have run before any request method is called. Every method except addGroupBean first calls
 * the superclass method of the same name, before its own request is queued.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.ChannelBeanRspResult;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.GroupBeanRspResult;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.collector.SubRouteBeanRspResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectorModel extends RetrofitModel {
    /**
     * Callback shared by all collector requests; it is used raw here, so success receives the
     * response body type of whichever request ran (GroupBeanRspResult, ChannelBeanRspResult or
     * SubRouteBeanRspResult) without a compile-time check.
     */
    public interface CollectorCallback<T> {
        void success(T result);
        void failure(String errorInfo);
    }

    /**
     * Stays null until createService assigns it; every request method dereferences it.
     */
    CollectorService mService;

    public CollectorModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    /**
     * Builds the Retrofit proxy for CollectorService from the inherited mRetrofit, which must
     * already be configured when this runs.
     */
    @Override
    public void createService() {
        mService = mRetrofit.create(CollectorService.class);
    }

    @Override
    public void addGroupBean(GroupBean group, CollectorCallback callback) {
        // Unlike the other eight request methods, this one does not call the superclass method
        // first.
        mService.addGroupBean(group).enqueue(new Callback<GroupBeanRspResult>() {
            @Override
            public void onResponse(Call<GroupBeanRspResult> call, Response<GroupBeanRspResult> response) {
                // Only exactly 200 counts as success, so another 2xx reply such as 201 goes to
                // failure, e.g. "201:Created"; a 404 with message "Not Found" becomes "404:Not
                // Found".
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<GroupBeanRspResult> call, Throwable t) {
                // Called for network errors, timeouts and failures to build or parse the exchange;
                // getMessage can be null, and that null is passed to failure as is.
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void updateGroupBean(GroupBean group, CollectorCallback callback) {
        // The superclass call runs synchronously on the caller's thread before the request is
        // queued, so anything it does happens whatever the server later answers.
        super.updateGroupBean(group, callback);
        mService.updateGroupBean(group).enqueue(new Callback<GroupBeanRspResult>() {
            @Override
            public void onResponse(Call<GroupBeanRspResult> call, Response<GroupBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<GroupBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void delGroupBean(Integer breakId, Integer groupId, CollectorCallback callback) {
        super.delGroupBean(breakId, groupId, callback);
        // breakId fills the circuitBreakId path segment and groupId fills groupBeanId; swapping
        // the arguments addresses a different record.
        mService.delGroupBean(breakId, groupId).enqueue(new Callback<GroupBeanRspResult>() {
            @Override
            public void onResponse(Call<GroupBeanRspResult> call, Response<GroupBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<GroupBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void addChannelBean(ChannelBean channel, CollectorCallback callback) {
        super.addChannelBean(channel, callback);
        mService.addChannelBean(channel).enqueue(new Callback<ChannelBeanRspResult>() {
            @Override
            public void onResponse(Call<ChannelBeanRspResult> call, Response<ChannelBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<ChannelBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void updateChannelBean(ChannelBean channel, CollectorCallback callback) {
        super.updateChannelBean(channel, callback);
        mService.updateChannelBean(channel).enqueue(new Callback<ChannelBeanRspResult>() {
            @Override
            public void onResponse(Call<ChannelBeanRspResult> call, Response<ChannelBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<ChannelBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void delChannelBean(Integer groupId, Integer channelId, CollectorCallback callback) {
        super.delChannelBean(groupId, channelId, callback);
        // groupId and channelId become the two path segments in that order, parent group first.
        mService.delChannelBean(groupId, channelId).enqueue(new Callback<ChannelBeanRspResult>() {
            @Override
            public void onResponse(Call<ChannelBeanRspResult> call, Response<ChannelBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<ChannelBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void addSubRouteBean(SubRouteBean subRoute, Integer channelId, CollectorCallback callback) {
        super.addSubRouteBean(subRoute, channelId, callback);
        // The sub-route goes as the JSON body, while channelId is sent separately as the chN query
        // parameter.
        mService.addSubRouteBean(subRoute, channelId).enqueue(new Callback<SubRouteBeanRspResult>() {
            @Override
            public void onResponse(Call<SubRouteBeanRspResult> call, Response<SubRouteBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<SubRouteBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void updateSubRouteBean(SubRouteBean subRoute, CollectorCallback callback) {
        super.updateSubRouteBean(subRoute, callback);
        mService.updateSubRouteBean(subRoute).enqueue(new Callback<SubRouteBeanRspResult>() {
            @Override
            public void onResponse(Call<SubRouteBeanRspResult> call, Response<SubRouteBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<SubRouteBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

    @Override
    public void delSubRouteBean(Integer breakId, Integer channelId, Integer nodeId, String phase, CollectorCallback callback) {
        super.delSubRouteBean(breakId, channelId, nodeId, phase, callback);
        // The four arguments map to query parameters: breakId to qrInfoId, channelId to delCh,
        // nodeId to nCh and phase to phase; Retrofit leaves out any query parameter whose value is
        // null.
        mService.delSubRouteBean(breakId, channelId, nodeId, phase).enqueue(new Callback<SubRouteBeanRspResult>() {
            @Override
            public void onResponse(Call<SubRouteBeanRspResult> call, Response<SubRouteBeanRspResult> response) {
                if (response.code() == 200)
                    callback.success(response.body());
                else
                    callback.failure(response.code() + ":" + response.message());
            }

            @Override
            public void onFailure(Call<SubRouteBeanRspResult> call, Throwable t) {
                callback.failure(t.getMessage());
            }
        });
    }

}
