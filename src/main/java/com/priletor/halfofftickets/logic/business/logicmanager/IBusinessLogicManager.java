/*
 * Declares the business requests the app can issue: reading and modifying the user's details,
 * resetting a password, loading advertisements, news, nearby and general product lists, product
 * details, placing an order, listing orders and operating on an order. Every method takes a
 * protocol executor for the request and a delegate of a matching callback interface, and returns
 * void, so results can only come back through that delegate. Several methods share a delegate
 * type, so one delegate object can be handed to each of them.
 */
package com.priletor.halfofftickets.logic.business.logicmanager;

import com.priletor.halfofftickets.logic.base.logicmanager.IBaseAppLogicManager;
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
 * Extends the shared app logic manager contract; each method pairs one executor type with one
 * delegate interface, and the implementation forwards both to an inherited sender.
 */
public interface IBusinessLogicManager extends IBaseAppLogicManager{

    /**
     * 获取用户信息
     * @param userDetailProtocolExecutor
     * @param userDetailLogicManagerDelegate
     */
    void requestUserDetail(UserDetailProtocolExecutor userDetailProtocolExecutor,
			   IUserDetailLogicManagerDelegate userDetailLogicManagerDelegate);

    /**
     * 修改用户信息
     * @param userDetailModifyProtocolExecutor
     * @param userDetailLogicManagerDelegate
     */
    void requestUserDetailModify(UserDetailModifyProtocolExecutor userDetailModifyProtocolExecutor,
			         IUserDetailLogicManagerDelegate userDetailLogicManagerDelegate);

    /**
     * 忘记/重置密码
     * @param findPasswordProtocolExecutor
     * @param updateResultLogicManagerDelegate
     */
    void requestFindPassword(FindPasswordProtocolExecutor findPasswordProtocolExecutor,
			     IUpdateResultLogicManagerDelegate updateResultLogicManagerDelegate);


    /**
     * Takes the product-list delegate type, not IAdvertisementListLogicManagerDelegate, so the
     * caller's callbacks have the product-list signatures.
     */
    void requestAdvertisementList(AdvertisementListProtocolExecutor advertisementListProtocolExecutor,
				  IProductListLogicManagerDelegate productListLogicManagerDelegate);

    /**
     * Its delegate's list callback carries NewsInfo items with a String cursor and int count and
     * total.
     */
    void requestNewsList(NewsListProtocolExecutor newsListProtocolExecutor,
				  INewsListLogicManagerDelegate newsListLogicManagerDelegate);

    /**
     * Shares the product-list delegate type with requestProductList and requestAdvertisementList.
     */
    void requestProductListNearby(ProductListNearbyProtocolExecutor productListNearbyProtocolExecutor,
				  IProductListLogicManagerDelegate productListLogicManagerDelegate);



    void requestProductList(ProductListProtocolExecutor productListProtocolExecutor,
			           IProductListLogicManagerDelegate productListLogicManagerDelegate);

    /**
     * Its delegate receives a single ProductInfo on success.
     */
    void requestProductDetail(ProductDetailProtocolExecutor productDetailProtocolExecutor,
			      IProductDetailLogicManagerDelegate productDetailLogicManagerDelegate);

    /**
     * Uses the same delegate type as requestFindPassword, whose success callback has a no-argument
     * form and a form carrying an order number.
     */
    void requestOrder(OrderProtocolExecutor orderProtocolExecutor,
             IUpdateResultLogicManagerDelegate updateResultLogicManagerDelegate);

    void requestOrderList(OrderListProtocolExecutor orderListProtocolExecutor,
                          IOrderListLogicManagerDelegate orderListLogicManagerDelegate);

    /**
     * Its delegate's success callback takes four String values, with pagination and total as text.
     */
    void requestOrderOperation(OrderOperationProtocolExecutor orderOperationProtocolExecutor,
                          IOpertationResultLogicManagerDelegate opertationResultLogicManagerDelegate);

}
