/*
 * Declares Retrofit calls to a WebDriver hub. They create or list sessions and, inside one session
 * id, locate an element from an XPath body and click it by the returned element id. They also read
 * or load the page URL and switch context. Each call is a suspend function, so callers must run it
 * in a coroutine. A session must be created before any session-scoped path is used, and clicking
 * needs an element id from findElement.
 */
package com.renbenex.renbenex.data.network.appium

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AppiumRetrofitInterface {
    /**
     * The returned session supplies the id that fills session_id in every later call.
     */
    @POST("/wd/hub/session")
    @Headers("Content-Type:application/json")
    suspend fun createSession(@Body desiredCapabilities: MyDesiredCapabilities): AppiumSession

    @GET("/wd/hub/sessions")
    suspend fun getSessions(): MyAppiumSession

    /**
     * The element id in this response is what clickElement expects as element_id.
     */
    @POST("/wd/hub/session/{session_id}/element/")
    @Headers("Content-Type:application/json")
    suspend fun findElement(
        @Path("session_id") sessionId: String,
        @Body xpath: XPath
    ): ElementResponse

    @POST("/wd/hub/session/{session_id}/element/{element_id}/click")
    @Headers("Content-Type:application/json")
    suspend fun clickElement(
        @Path("session_id") sessionId: String,
        @Path("element_id") elementId: String
    ): ClickResponse

    @GET("/wd/hub/session/{session_id}/url")
    suspend fun getUrl(
        @Path("session_id") sessionId: String
    ): GetUrlResponse

    /**
     * This POST navigates the session to the URL in the body, while the GET above only reads the
     * current URL.
     */
    @POST("/wd/hub/session/{session_id}/url")
    suspend fun sendUrl(
        @Path("session_id") sessionId: String,
        @Body productUrl: ProductUrl
    ): SendUrlResponse

    @POST("/wd/hub/session/{session_id}/context")
    suspend fun updateContext(
        @Path("session_id") sessionId: String,
        @Body myContext: AppiumContext
    ): UpdateContextAppiumResponse
}
