package net.dalvovel.duobao.activity.NB2;

/**
 * The history of a device opened with the device alone (ClickEvent.deviceInfoItemClick_2): the
 * same screen, without the product's property and service lists.
 */
public class HistoryDetail2Activity extends HistoryDetailActivity {
}
