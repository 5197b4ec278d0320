/*
 * Delivers the directories produced by a loader filter, each typed by T.
 */
package com.sellavo.client.utils.loader;

import com.sellavo.client.bean.Directory;

import java.util.List;

public interface FilterResultCallback<T> {
    void onResult(List<Directory<T>> directories);
}
