/*
 * Pairs a presenter with a view that receives the product list. The nested interfaces have no
 * public modifier, so they are visible only inside this package.
 */
package com.tortarex.tortarex.preorder;

import com.tortarex.libs.base.mvp.BasePresenter;
import com.tortarex.libs.base.mvp.BaseView;

import java.util.List;

public class ProductContract {
    interface View extends BaseView<Presenter ,List<Product>>{
    }
    interface Presenter extends BasePresenter{
    }
}
