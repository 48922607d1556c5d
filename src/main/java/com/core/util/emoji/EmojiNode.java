/*
 * Holds one segment of a string: where it starts, how long it is, whether it counts as an emoji,
 * and, for an emoji, its Unicode code points in a deque that is created on first access.
 */
package com.core.util.emoji;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Emoji节点实体类
 */
public class EmojiNode {
    /** Emoji node在字符串中的开始位置*/
    private int startIndex;
    /** Emoji node长度*/
    private int length = 0;
    /** 是否为Emoji*/
    private boolean isEmoji = false;
    /** 当该节点为Emoji时的 Unicode*/
    private Deque<Integer> codePoint;

    public EmojiNode(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getLength() {
        return length;
    }

    /** 在当前长度上累加 */
    public void setLength(int length) {
        // Adds to the stored length instead of replacing it, so setLength(2) followed by
        // setLength(1) leaves a length of 3.
        this.length += length;
    }

    public boolean isEmoji() {
        return isEmoji;
    }


    public void setEmoji(boolean emoji) {
        isEmoji = emoji;
    }

    public Deque<Integer> getCodePoint() {
        // Creates the deque lazily, so the getter never returns null, even after
        // setCodePoint(null).
        if(codePoint == null){
            codePoint = new LinkedList<>();
        }
        return codePoint;
    }

    public void setCodePoint(Deque<Integer> codePoint) {
        this.codePoint = codePoint;
    }
}
