package com.lanrilia.teleprompter.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved script: title, text and its count line.
 */
@Entity
public class HistoryBean {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String text;
    private String count;

    @Generated(hash = 1560318837)
    public HistoryBean(Long id, String title, String text, String count) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.count = count;
    }

    @Generated(hash = 48590348)
    public HistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
