/*
 * Declares an empty repository class with no parameters, state or members.
 */
package com.renbenex.renbenex.data.network.wrapapi.repository

class AmazonRepository
