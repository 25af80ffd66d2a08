package com.telvilia.selmeria.module.music.view.playlist

/**
 * The row listener type of the room music playlist (store.MultiItemAdapter type 2, its
 * callbackHandler). Marker interface with no members: the rows reach the page through the handler.
 */
interface MusicPlaylistAdapterOnItemClickListener
