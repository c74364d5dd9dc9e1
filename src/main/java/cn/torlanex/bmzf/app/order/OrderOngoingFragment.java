/*
 * Shows ongoing orders by returning state 2 to the base fragment.
 */
package cn.torlanex.bmzf.app.order;

/**
 * 进行中的订单
 */
public class OrderOngoingFragment extends OrderBaseFragment {

    @Override
    protected int state() {
        return 2;
    }
}
