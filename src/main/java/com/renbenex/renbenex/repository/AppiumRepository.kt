/*
 * Wraps each Appium server call made through the Retrofit interface in a cold Flow of DataState,
 * so callers can show progress and then a result or an error. Every method first emits Loading,
 * then makes one suspending request, and emits either Success with the parsed response or Failed
 * with the caught exception. The only state is the injected interface, so any ordering comes from
 * the caller: createSession yields the session whose id the other calls take. Fixed values such as
 * the capabilities, the element XPath and the webview context name are built inside the methods
 * rather than passed in.
 */
package com.renbenex.renbenex.repository

import android.util.Log
import com.renbenex.renbenex.data.network.appium.AppiumRetrofitInterface
import com.renbenex.renbenex.data.network.appium.models.MyDesired
import com.renbenex.renbenex.data.network.appium.models.MyDesiredCapabilities
import com.renbenex.renbenex.data.network.appium.models.context.AppiumContext
import com.renbenex.renbenex.data.network.appium.models.context.UpdateContextAppiumResponse
import com.renbenex.renbenex.data.network.appium.models.element.ElementResponse
import com.renbenex.renbenex.data.network.appium.models.element.click.ClickResponse
import com.renbenex.renbenex.data.network.appium.models.getsessions.MyAppiumSession
import com.renbenex.renbenex.data.network.appium.models.session.AppiumSession
import com.renbenex.renbenex.data.network.appium.models.url.ProductUrl
import com.renbenex.renbenex.data.network.appium.models.url.geturlresponse.GetUrlResponse
import com.renbenex.renbenex.data.network.appium.models.url.sendurlresponse.SendUrlResponse
import com.renbenex.renbenex.data.network.appium.models.xpath.XPath
import com.renbenex.renbenex.data.network.services.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Holds no session state of its own; the caller must keep the session id from createSession and
 * pass it to each later call.
 */
class AppiumRepository(private val appiumRetrofitInterface: AppiumRetrofitInterface) {

    /**
     * Building the flow sends no request; the server is contacted only when the flow is collected,
     * and again on each new collection, so collecting twice creates two sessions.
     */
    suspend fun createSession(): Flow<DataState<AppiumSession>> = flow {
        emit(DataState.Loading)
        try {
            // Arguments are positional, so their meaning follows the parameter order of MyDesired;
            // swapping two values of the same type would still compile.
            val desired = MyDesired(
                "com.renbenex.renbenex.ui.splashscreen.SplashScreen",
                "com.renbenex.renbenex",
                "uiautomator2",
                "API 27 8.1.0",
                false,
                20000,
                true,
                "Android",
                "8.1.0",
                true
            )
            // Wraps the capabilities in the outer object that createSession sends as its request
            // body.
            val appiumSession = MyDesiredCapabilities(desired)
            Log.d("APPIUM_REPOSITORY", "createSession: creating session")
            // Suspends until the server answers; a non-2xx reply surfaces as HttpException and a
            // network or parsing problem as another exception.
            val session = appiumRetrofitInterface.createSession(appiumSession)
            emit(DataState.Success(session))
            Log.d("APPIUM_REPOSITORY", "createSession: session")
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        }
    }

    /**
     * Sends productUrl to the session given by sessionId; the flow yields Loading, then one
     * Success or Failed.
     */
    suspend fun sendUrl(sessionId: String, productUrl: ProductUrl): Flow<DataState<SendUrlResponse>> =
        flow {
            emit(DataState.Loading)
            try {
                val sendUrlResponse = appiumRetrofitInterface.sendUrl(sessionId, productUrl)
                emit(DataState.Success(sendUrlResponse))
            } catch (e: HttpException) {
                Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
                emit(DataState.Failed(e))
            } catch (e: Exception) {
                Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
                emit(DataState.Failed(e))
            }
        }

    /**
     * Reads back the URL for the given session, with the same Loading, then Success or Failed
     * sequence as the other methods.
     */
    suspend fun getUrl(sessionId: String): Flow<DataState<GetUrlResponse>> = flow {
        emit(DataState.Loading)
        try {
            val getUrlResponse = appiumRetrofitInterface.getUrl(sessionId)
            emit(DataState.Success(getUrlResponse))
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        }
    }

    /**
     * Looks up one button by a fixed XPath, so the result depends on the screen the session is
     * currently showing.
     */
    suspend fun findElement(sessionId: String): Flow<DataState<ElementResponse>> = flow {
        emit(DataState.Loading)
        try {
            // Button located by its absolute path in the UI hierarchy
            val buttonXPath = XPath(
                "xpath",
                "/hierarchy/android.widget.FrameLayout/android.widget.LinearLayout/android.widget.FrameLayout/android.view.ViewGroup/android.widget.FrameLayout[2]/android.view.ViewGroup/android.webkit.WebView/android.webkit.WebView/android.view.View/android.view.View/android.view.View[2]/android.view.View[1]/android.view.View[2]/android.view.View/android.view.View/android.view.View/android.view.View[6]/android.view.View/android.view.View[2]/android.widget.Button"
            )
            // The absolute path in buttonXPath breaks if the hierarchy above the button gains or
            // loses a level or changes sibling order. The bracketed XPath indices are 1-based, so
            // [2] means the second matching sibling.
            val elementResponse = appiumRetrofitInterface.findElement(sessionId, buttonXPath)
            // The ElementResponse carries the element reference that clickElement needs as its
            // elementId.
            emit(DataState.Success(elementResponse))
        } catch (e: HttpException) {
            // Here Failed is emitted before the log call, the reverse of the other handlers;
            // collectors still receive the same value.
            emit(DataState.Failed(e))
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
        } catch (e: Exception) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        }
    }

    /**
     * Needs an elementId from a prior findElement on the same session; the flow emits Loading,
     * then one Success or Failed.
     */
    suspend fun clickElement(
        sessionId: String,
        elementId: String
    ): Flow<DataState<ClickResponse>> = flow {
        emit(DataState.Loading)
        try {
            val click = appiumRetrofitInterface.clickElement(sessionId, elementId)
            emit(DataState.Success(click))
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        }
    }

    /**
     * Switches the session to the webview context named below; its body matches updateContext, so
     * either can be used.
     */
    suspend fun updateAppiumContext(sessionId: String): Flow<DataState<UpdateContextAppiumResponse>> = flow {
        emit(DataState.Loading)
        try {
            // Uses the WEBVIEW_ prefix followed by the app package, which is how Appium names a
            // webview context.
            val context = AppiumContext("WEBVIEW_com.renbenex.renbenex")
            val updateContext = appiumRetrofitInterface.updateContext(sessionId, context)
            emit(DataState.Success(updateContext))
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        }
    }

    /**
     * Lists sessions without needing a session id, so it can run before createSession.
     */
    suspend fun getSessions(): Flow<DataState<MyAppiumSession>> = flow {
        emit(DataState.Loading)
        try {
            val session = appiumRetrofitInterface.getSessions()
            emit(DataState.Success(session))
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            // Unlike most handlers in this class, this branch emits Failed without logging.
            emit(DataState.Failed(e))
        }
    }

    /**
     * Builds the same context and request as updateAppiumContext; a change to the context name
     * must be made in both places.
     */
    suspend fun updateContext(sessionId: String): Flow<DataState<UpdateContextAppiumResponse>> = flow {
        emit(DataState.Loading)
        try {
            val context = AppiumContext("WEBVIEW_com.renbenex.renbenex")
            val updateContext = appiumRetrofitInterface.updateContext(sessionId, context)
            emit(DataState.Success(updateContext))
        } catch (e: HttpException) {
            Log.d("APPIUM_REPOSITORY", "createSession: ${e.printStackTrace()}")
            emit(DataState.Failed(e))
        } catch (e: Exception) {
            emit(DataState.Failed(e))
        }
    }

}
