package com.ixvadex.putdownphone.entity;

/**
 * 试听条目，主页只往试听列表里放一个空条目
 */
public class MusicInfo {
}
