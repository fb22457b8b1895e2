/*
 * Plain holder for four text values (email, fanpage, video demo and web demo), each starting null
 * and filled by AsynctaskApi from the server reply.
 */
package com.zenlara.dto;

public class FeedbackDto {
    private String email;
    private String fanpage;
    private String video_demo;
    private String web_demo;

    public String getVideo_demo() {
        return video_demo;
    }

    public void setVideo_demo(String video_demo) {
        this.video_demo = video_demo;
    }

    public String getWeb_demo() {
        return web_demo;
    }

    public void setWeb_demo(String web_demo) {
        this.web_demo = web_demo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFanpage() {
        return fanpage;
    }

    public void setFanpage(String fanpage) {
        this.fanpage = fanpage;
    }

}
