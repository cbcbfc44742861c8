/*
 * Maps an item's position and data to its view type number.
 */
package anda.travel.adapter;

/**
 * 数据项类型解析
 */
public interface ItemTypeResolver<DATA> {
    int getItemType(int position, DATA data);
}
