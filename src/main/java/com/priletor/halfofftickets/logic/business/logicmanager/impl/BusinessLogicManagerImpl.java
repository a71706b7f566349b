/*
 * Carries out each business request the same way: it asks the given protocol executor for its
 * BaseProtocolRequest, then passes that request, the caller's delegate and the executor itself to
 * sendRequest inherited from BaseAppLogicManagerImpl. No method here calls the delegate or
 * inspects the request, so anything that reaches the delegate comes from sendRequest or the
 * executor. The executor must be non-null, because getRequest is called on it first; a null
 * executor throws NullPointerException and no request goes out.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.impl;

import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.logicmanager.impl.BaseAppLogicManagerImpl;
import com.priletor.halfofftickets.logic.business.logicmanager.IBusinessLogicManager;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.INewsListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOpertationResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOrderListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUserDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.AdvertisementListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.NewsListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.OrderListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.OrderOperationProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.OrderProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductDetailProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductListNearbyProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.UserDetailModifyProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.UserDetailProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.FindPasswordProtocolExecutor;

/**
 * Declares no fields, so the only state these methods touch is what the base class and the passed
 * executors hold.
 */
public class BusinessLogicManagerImpl extends BaseAppLogicManagerImpl implements IBusinessLogicManager{
    /**
     * The same executor object is both the source of the request and the third argument to
     * sendRequest.
     */
    @Override
    public void requestUserDetail(UserDetailProtocolExecutor userDetailProtocolExecutor, IUserDetailLogicManagerDelegate delegate) {
        // The request is taken once, at call time, and that same object is what sendRequest
        // receives.
        BaseProtocolRequest protocolRequest = userDetailProtocolExecutor.getRequest();
        // Request first, delegate second, executor third: the argument order used by every method
        // here.
        sendRequest(protocolRequest, delegate , userDetailProtocolExecutor);
    }

    /**
     * Uses the same delegate type as requestUserDetail, whose only success callback takes a
     * SystemUser.
     */
    @Override
    public void requestUserDetailModify(UserDetailModifyProtocolExecutor userDetailModifyProtocolExecutor, IUserDetailLogicManagerDelegate delegate) {
        BaseProtocolRequest protocolRequest = userDetailModifyProtocolExecutor.getRequest();
        sendRequest(protocolRequest, delegate , userDetailModifyProtocolExecutor);
    }

    /**
     * The update-result delegate declares two onRequestSuccess overloads; which one is called is
     * not decided in this class.
     */
    @Override
    public void requestFindPassword(FindPasswordProtocolExecutor findPasswordProtocolExecutor, IUpdateResultLogicManagerDelegate updateResultLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = findPasswordProtocolExecutor.getRequest();
        sendRequest(protocolRequest, updateResultLogicManagerDelegate , findPasswordProtocolExecutor);
    }

    /**
     * The product-list delegate is forwarded unchanged, so its callbacks are the product-list
     * ones.
     */
    @Override
    public void requestAdvertisementList(AdvertisementListProtocolExecutor advertisementListProtocolExecutor, IProductListLogicManagerDelegate productListLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = advertisementListProtocolExecutor.getRequest();
        sendRequest(protocolRequest, productListLogicManagerDelegate , advertisementListProtocolExecutor);
    }

    @Override
    public void requestNewsList(NewsListProtocolExecutor newsListProtocolExecutor, INewsListLogicManagerDelegate newsListLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = newsListProtocolExecutor.getRequest();
        sendRequest(protocolRequest, newsListLogicManagerDelegate , newsListProtocolExecutor);
    }

    /**
     * Differs from requestProductList only in the executor type; both forward a product-list
     * delegate.
     */
    @Override
    public void requestProductListNearby(ProductListNearbyProtocolExecutor productListNearbyProtocolExecutor, IProductListLogicManagerDelegate productListLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = productListNearbyProtocolExecutor.getRequest();
        sendRequest(protocolRequest, productListLogicManagerDelegate , productListNearbyProtocolExecutor);
    }

    @Override
    public void requestProductList(ProductListProtocolExecutor productListProtocolExecutor, IProductListLogicManagerDelegate productListLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = productListProtocolExecutor.getRequest();
        sendRequest(protocolRequest, productListLogicManagerDelegate , productListProtocolExecutor);
    }

    @Override
    public void requestProductDetail(ProductDetailProtocolExecutor productDetailProtocolExecutor, IProductDetailLogicManagerDelegate productDetailLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = productDetailProtocolExecutor.getRequest();
        sendRequest(protocolRequest, productDetailLogicManagerDelegate , productDetailProtocolExecutor);
    }

    /**
     * Shares the update-result delegate type with requestFindPassword.
     */
    @Override
    public void requestOrder(OrderProtocolExecutor orderProtocolExecutor, IUpdateResultLogicManagerDelegate updateResultLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = orderProtocolExecutor.getRequest();
        sendRequest(protocolRequest, updateResultLogicManagerDelegate , orderProtocolExecutor);
    }

    /**
     * Forwards a delegate that expects OrderInfo items with int count and total.
     */
    @Override
    public void requestOrderList(OrderListProtocolExecutor orderListProtocolExecutor, IOrderListLogicManagerDelegate orderListLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = orderListProtocolExecutor.getRequest();
        sendRequest(protocolRequest, orderListLogicManagerDelegate , orderListProtocolExecutor);
    }

    @Override
    public void requestOrderOperation(OrderOperationProtocolExecutor orderOperationProtocolExecutor, IOpertationResultLogicManagerDelegate opertationResultLogicManagerDelegate) {
        BaseProtocolRequest protocolRequest = orderOperationProtocolExecutor.getRequest();
        // None of these methods catch anything, so any exception from getRequest or sendRequest
        // reaches the caller.
        sendRequest(protocolRequest, opertationResultLogicManagerDelegate , orderOperationProtocolExecutor);
    }
}
