/*
 * Declares twenty callbacks, each taking one T. They cover family invitations and their
 * acceptance, removal of members and sub-families, and device sharing: requests, acceptance,
 * cancellation, queries and SMS service results. Apart from these, it adds nothing beyond
 * IBaseView's two callbacks.
 */
package net.dalvovel.nb.view;

public interface IInviteView<T> extends IBaseView {
    void acceptFamily_userRsp(T t);

    void familyInviter_userRsp(T t);

    void familyInviter_familyRsp(T t);

    void familyInvited_familyRsp(T t);

    void familyAddDeviceListRsp(T t);

    void acceptFamily_subRsp(T t);

    void familyInviter_user_invokeRsp(T t);

    void familyMember_removeRsp(T t);

    void acceptFamily_sub_statusRsp(T t);

    void familyInviter_getShareUserRsp(T t);

    void shareDevice_queryByUserIdRsp(T t);

    void shareDevice_queryRsp(T t);

    void shareDevice_requestRsp(T t);

    void shareDevice_acceptRsp(T t);

    void shareDevice_cancelRsp(T t);

    void shareDeviceInfoUpdateRsp(T t);

    void shareDevice_smsServiceRsp(T t);

    void userInvited_familyRsp(T t);

    void shareFamily_smsServiceRsp(T t);

    void subFamily_removeRsp(T t);
}
