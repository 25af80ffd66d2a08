/*
 * Gives the AppHelper base concrete storage for sixty-three ordinal text properties, firstText
 * through sixtyThirdText, plus textList. All of them are lateinit, so none holds a value until
 * something assigns it. The class adds no methods, constructor parameters or checks, so anything
 * that reads these properties relies on each one it touches having been set first.
 */
package user.info

import app.webview.util.AppHelper

/**
 * Every member overrides an AppHelper property, so code typed as AppHelper reaches these fields
 * through the base declarations.
 */
class UserInfo2 : AppHelper() {
    /**
     * Reading this or any property below before it is assigned throws
     * UninitializedPropertyAccessException rather than giving null or an empty string; inside this
     * class, ::firstText.isInitialized tests whether it has been set.
     */
    override lateinit var firstText: String
    override lateinit var secondText: String
    override lateinit var thirdText: String
    override lateinit var fourthText: String
    override lateinit var fifthText: String
    override lateinit var sixthText: String
    override lateinit var seventhText: String
    override lateinit var eighthText: String
    override lateinit var ninthText: String
    override lateinit var tenthText: String
    override lateinit var eleventhText: String
    override lateinit var twelfthText: String
    override lateinit var thirteenthText: String
    override lateinit var fourteenthText: String
    override lateinit var fifteenthText: String
    override lateinit var sixteenthText: String
    override lateinit var seventeenthText: String
    override lateinit var eighteenthText: String
    override lateinit var nineteenthText: String
    override lateinit var twentiethText: String
    override lateinit var twentyFirstText: String
    override lateinit var twentySecondText: String
    override lateinit var twentyThirdText: String
    override lateinit var twentyFourthText: String
    override lateinit var twentyFifthText: String
    override lateinit var twentySixthText: String
    override lateinit var twentySeventhText: String
    override lateinit var twentyEighthText: String
    override lateinit var twentyNinthText: String
    override lateinit var thirtiethText: String
    override lateinit var thirtyFirstText: String
    override lateinit var thirtySecondText: String
    override lateinit var thirtyThirdText: String
    override lateinit var thirtyFourthText: String
    override lateinit var thirtyFifthText: String
    override lateinit var thirtySixthText: String
    override lateinit var thirtySeventhText: String
    override lateinit var thirtyEighthText: String
    override lateinit var thirtyNinthText: String
    override lateinit var fortiethText: String
    override lateinit var fortyFirstText: String
    override lateinit var fortySecondText: String
    override lateinit var fortyThirdText: String
    override lateinit var fortyFourthText: String
    override lateinit var fortyFifthText: String
    override lateinit var fortySixthText: String
    override lateinit var fortySeventhText: String
    override lateinit var fortyEighthText: String
    override lateinit var fortyNinthText: String
    override lateinit var fiftiethText: String
    override lateinit var fiftyFirstText: String
    override lateinit var fiftySecondText: String
    override lateinit var fiftyThirdText: String
    override lateinit var fiftyFourthText: String
    override lateinit var fiftyFifthText: String
    override lateinit var fiftySixthText: String
    override lateinit var fiftySeventhText: String
    override lateinit var fiftyEighthText: String
    override lateinit var fiftyNinthText: String
    override lateinit var sixtiethText: String
    override lateinit var sixtyFirstText: String
    override lateinit var sixtySecondText: String
    override lateinit var sixtyThirdText: String
    /**
     * Held apart from the sixty-three single fields: assigning the list does not fill them, and
     * assigning them does not change it, so any agreement between the two must be kept by whoever
     * sets them.
     */
    override lateinit var textList: List<String>
}
