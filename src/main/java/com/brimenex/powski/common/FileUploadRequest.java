package com.brimenex.powski.common;

import java.util.Map;

class FileUploadRequest extends com.c.a.o {

    private static final String FILE_FIELD_NAME = "file";
    private static final String TEXT_FIELD_NAME = "text";

    protected byte[] data;
    private final com.c.a.s.b_2<String> listener;

    private org.a.a.a.a.g builder = new  org.a.a.a.a.g();

    public FileUploadRequest(String url, com.c.a.s.a_2 errorListener, com.c.a.s.b_2<String> listener, byte[] data) {
        super(2, url, errorListener);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public Map<String, String> j() throws com.c.a.a_2 {
        return super.j();
    }

    @Override
    protected void b(Object response) {
        String responseStr = (String)response;
        notifyListener(responseStr);
    }

    @Override
    public String q() {
        return "";
    }

    @Override
    public byte[] r() throws com.c.a.a_2 {

        return data;
    }

    @Override
    protected com.c.a.s<java.lang.String> a(com.c.a.l response) {
        return com.c.a.s.a("Uploaded", g());
    }

    protected void notifyListener(String response) {
        listener.a(response);
    }

}
