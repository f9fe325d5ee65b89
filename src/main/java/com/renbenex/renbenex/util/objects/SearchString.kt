/*
 * Holds search text in shared mutable fields, one per lettered store and one for Amazon, plus
 * searchString for the latest query overall. Every updateSearchQueryX setter writes its own field
 * and then calls updateSearchQuery, so searchString ends up equal to whatever string was passed to
 * the most recent setter. The fields are public vars, so assigning one directly skips that second
 * step and leaves searchString unchanged.
 */
package com.renbenex.renbenex.util.objects

object SearchString {
    /**
     * Shared by all stores and overwritten by every setter below, so it reflects only the last one
     * called.
     */
    var searchString = ""
    /**
     * Each per-store field keeps its own last query, and no setter changes another store's field.
     */
    var searchStringA = ""
    var searchStringB = ""
    var searchStringC = ""
    var searchStringD = ""
    var searchStringE = ""
    var searchStringF = ""
    var searchStringG = ""
    var searchStringH = ""
    var searchStringJ = ""
    var searchStringK = ""
    var searchStringM = ""
    var searchStringN = ""
    var searchStringP = ""
    var searchStringQ = ""
    var searchStringR = ""
    var searchStringS = ""
    var searchStringT = ""
    var searchStringV = ""
    var searchStringAmazon = ""

    // Latest query from any of the store searches.
    fun updateSearchQuery(searchQuery: String) {
        // Writes only the shared field, so calling this directly updates no per-store field.
        searchString = searchQuery
    }

    /**
     * Example: updateSearchQueryA("milk") then updateSearchQueryB("eggs") leaves searchStringA as
     * milk, searchStringB as eggs and searchString as eggs.
     */
    fun updateSearchQueryA(searchQuery: String) {
        searchStringA = searchQuery
        // Runs after the per-store write, and both fields receive the same string unchanged, with
        // no trimming or checks.
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryB(searchQuery: String) {
        searchStringB = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryC(searchQuery: String) {
        searchStringC = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryD(searchQuery: String) {
        searchStringD = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryE(searchQuery: String) {
        searchStringE = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryF(searchQuery: String) {
        searchStringF = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryG(searchQuery: String) {
        searchStringG = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryH(searchQuery: String) {
        searchStringH = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryJ(searchQuery: String) {
        searchStringJ = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryK(searchQuery: String) {
        searchStringK = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryM(searchQuery: String) {
        searchStringM = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryN(searchQuery: String) {
        searchStringN = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryP(searchQuery: String) {
        searchStringP = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryQ(searchQuery: String) {
        searchStringQ = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryR(searchQuery: String) {
        searchStringR = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryS(searchQuery: String) {
        searchStringS = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryT(searchQuery: String) {
        searchStringT = searchQuery
        updateSearchQuery(searchQuery)
    }

    fun updateSearchQueryV(searchQuery: String) {
        searchStringV = searchQuery
        updateSearchQuery(searchQuery)
    }

    /**
     * Follows the same pattern as the lettered setters, so an Amazon search also replaces
     * searchString.
     */
    fun updateSearchQueryAmazon(searchQuery: String) {
        searchStringAmazon = searchQuery
        updateSearchQuery(searchQuery)
    }

}
