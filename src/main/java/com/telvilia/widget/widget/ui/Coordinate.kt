/*
 * Holds one record of layout values: the avatar's position and face size, the flag's size, and the
 * position, size, padding, colours and font size of both the nickname and short-id containers.
 */
package com.telvilia.widget.widget.ui

import com.telvilia.net.request.entity.INetEntity

/**
 * Each colour is a string paired with a matching End string, and every position and size is a
 * plain integer whose unit this class does not state.
 */
data class Coordinate(
    val avatarX: Int,
    val avatarY: Int,
    val userFaceSize: Int,
    val flagHeight: Int,
    val flagWidth: Int,
    val nickNameColor: String,
    val nickNameColorEnd: String,
    val nickNameContainerHeight: Int,
    val nickNameContainerPadding: Int,
    val nickNameContainerWidth: Int,
    val nickNameContainerX: Int,
    val nickNameContainerY: Int,
    val nickNameFontSizeAndroid: Int,
    val shortIdColor: String,
    val shortIdColorEnd: String,
    val shortIdContainerHeight: Int,
    val shortIdContainerPadding: Int,
    val shortIdContainerWidth: Int,
    val shortIdContainerX: Int,
    val shortIdContainerY: Int,
    val shortIdFontSizeAndroid: Int
) : INetEntity
