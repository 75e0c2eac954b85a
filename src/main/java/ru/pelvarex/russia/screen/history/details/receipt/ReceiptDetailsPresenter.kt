/*
 * Sends the receipt's data to the view as soon as it attaches: the payload given at construction
 * and the stored user's bonus balance.
 */
package ru.pelvarex.russia.screen.history.details.receipt

import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.local.UserPrefs

class ReceiptDetailsPresenter(
    private val payload: ReceiptDetailsPayload,
    private val userPrefs: UserPrefs
) : BaseMvpPresenter<ReceiptDetailsContract.View>(),
    ReceiptDetailsContract.Presenter {

    override fun attach(view: ReceiptDetailsContract.View) {
        super.attach(view)
        // The balance is 0 when no user is stored. The data is sent on every attach, so a view
        // that attaches again is filled again.
        view.setModel(payload, userPrefs.user?.bonusBalance ?: 0)
    }
}
