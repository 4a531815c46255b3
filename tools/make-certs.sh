#!/usr/bin/env bash
# A self-signed certificate for the stand-in servers' HTTPS (127.0.0.1:443), and a trust store holding it.
set -euo pipefail
D=$1; [ -f "$D/trust.p12" ] && exit 0
mkdir -p "$D"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=adsys.example, O=Stub" \
  -ext "SAN=dns:adsys.example,dns:ads.example,dns:ads.vendor.example,dns:api.example" \
  -storetype PKCS12 -keystore "$D/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore "$D/server.p12" -storepass changeit -file "$D/server.crt"
keytool -importcert -noprompt -alias stub -file "$D/server.crt" -storetype PKCS12 -keystore "$D/trust.p12" -storepass changeit
