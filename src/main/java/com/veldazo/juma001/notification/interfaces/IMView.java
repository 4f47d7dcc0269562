package com.veldazo.juma001.notification.interfaces;

/**
 * @description 需要与对应Model进行数据交互的类实现此接口,建立通信管道
 */
public interface IMView extends INotifier {

    /**
     * 获得MView的名字
     * 
     * @return this MView's name
     */
    String getMViewName();

    /**
     * 执行Observers中的注册的函数
     * 
     * @param notification
     *            to handle
     */
    void handleNotification(INotification notification);

    /**
     * 列出这个MView关心的所有Notifications的名字
     * 
     * @return the list of Notification names
     */
    String[] listNotificationInterests();

    /**
     * 在方法执行期间,可以让MView做一些操作,比如 将数据提供者这里获得初始化的UI呈现的数据
     */
    void onRegister();

    /**
     * 在将MView手动移除Model时调用
     */
    void onRemove();
}
